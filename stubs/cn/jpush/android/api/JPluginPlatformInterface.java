/* Stand-in for the JPush push service's platform plug-in (cn.jpush), which no registry here serves; the app only declares a field of this type. Contacts nothing. */
package cn.jpush.android.api;

public class JPluginPlatformInterface {
}
