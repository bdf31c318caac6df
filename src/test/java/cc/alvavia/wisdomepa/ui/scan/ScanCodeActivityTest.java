/*
 * Robolectric tests of the QR scanner as the React Native module opens it from the home screen.
 * Before each test a fresh process and home screen are set up, and openScanner asks the module to
 * scan and starts the intent it requested. When camera permission is granted, camera reaches the
 * scanner's Camera through reflection. frame builds a preview frame holding a QR code, and the
 * tests push it through Robolectric's preview callback to drive decoding.
 */
package cc.alvavia.wisdomepa.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Camera;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.Screens;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The RN home screen from which each scanner is started for a result.
     */
    private Activity home;

    @Before
    public void freshProcess() throws Exception {
        Screens.freshProcess();
        home = Screens.rnHome();
    }

    /** The scanner as the RN module opens it. */
    private ScanCodeActivity openScanner() throws Exception {
        // The callback is empty because the tests read the scanner's own result, not what the
        // module passes back.
        Screens.rnModule().scanCode(args -> { });
        return (ScanCodeActivity) Screens.start(shadowOf(home).getNextStartedActivityForResult().intent);
    }

    /** The camera the screen opened once its preview surface exists. */
    private static Camera camera(ScanCodeActivity scanner) throws Exception {
        // Robolectric's fake holder only records callbacks, so each callback is told the surface
        // exists, which makes the screen open its camera.
        SurfaceView surface = scanner.findViewById(R.id.surfaceView);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // The camera sits in the private field camera of the object held in mCaptureHelper; both
        // are read by reflection, so renaming either field breaks this helper.
        Field helper = ScanCodeActivity.class.getDeclaredField("mCaptureHelper");
        helper.setAccessible(true);
        Object captureHelper = helper.get(scanner);
        Field camera = captureHelper.getClass().getDeclaredField("camera");
        camera.setAccessible(true);
        return (Camera) camera.get(captureHelper);
    }

    /** An NV21 preview frame showing a QR code of the text. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 stores a full-size luminance plane followed by a half-size interleaved chroma
        // plane, hence width*height*3/2 bytes; every byte is set to 255 so the background is
        // white.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        // The 300 by 300 code is centred and drawn as zero bytes into the luminance plane only;
        // for a 640 by 480 preview the buffer is 460800 bytes and the code starts at column 170,
        // row 90. The preview must be at least 300 pixels each way, or the offsets become
        // negative.
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void withoutTheCameraItAsksOrExplainsFirst() throws Exception {
        // Without the permission, opening the scanner requests CAMERA directly.
        ScanCodeActivity scanner = openScanner();
        assertTrue(Arrays.asList(shadowOf(scanner).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));

        // When a rationale should be shown, a dialog explains the request first, and its positive
        // button, android.R.id.button1, then requests CAMERA.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        ScanCodeActivity explained = openScanner();
        assertTrue(Screens.visibleTexts(Screens.openDialog().getWindow().getDecorView())
                .contains("应用需要获取您的摄像头权限,是否授权？"));
        Screens.click(Screens.openDialog().findViewById(android.R.id.button1));
        assertTrue(Arrays.asList(shadowOf(explained).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
    }

    @Test
    public void aFrameWithACodeIsReturnedAndTheTorchFollowsTheButton() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScanCodeActivity scanner = openScanner();
        Camera camera = camera(scanner);
        TextView light = scanner.findViewById(R.id.light_status);
        // Each click on the light icon toggles the torch: the first click sets torch mode and the
        // label 打开, the second turns the flash off and shows 关闭.
        Screens.click(scanner.findViewById(R.id.iv_light));
        assertEquals("打开", light.getText().toString());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        Screens.click(scanner.findViewById(R.id.iv_light));
        assertEquals("关闭", light.getText().toString());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

        // An empty decode result shows a parse-failure toast and leaves the scanner open for
        // another try.
        scanner.onResultCallback("");
        assertEquals("解析失败", ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());

        // The frame is sized from the camera's preview size so it matches the dimensions the
        // decoder reads; a decoded code closes the screen with RESULT_OK, puts the text under
        // ScanResult and vibrates for 200 ms.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame("WISDOM-EPA-0001", size.width, size.height));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("WISDOM-EPA-0001", shadowOf(scanner).getResultIntent().getStringExtra("ScanResult"));
        assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void backCloses() throws Exception {
        // The back area finishes the scanner.
        ScanCodeActivity scanner = openScanner();
        Screens.click(scanner.findViewById(R.id.backLyt));
        assertTrue(scanner.isFinishing());
    }
}
