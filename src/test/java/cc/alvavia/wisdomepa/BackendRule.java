package cc.alvavia.wisdomepa;

import backend.BackendServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.nio.file.Files;

/**
 * A fresh app process with the backend stand-in running for one test, serving the files of a
 * folder of its own under /files/.
 */
public class BackendRule extends ExternalResource {
    private BackendServer server;
    private File files;

    @Override
    protected void before() throws Throwable {
        Screens.freshProcess();
        files = Files.createTempDirectory("backend-files").toFile();
        server = Screens.startBackend(files);
    }

    @Override
    protected void after() {
        Screens.stopBackend(server);
    }

    public BackendServer server() {
        return server;
    }

    public File files() {
        return files;
    }
}
