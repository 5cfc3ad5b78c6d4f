// Stand-in for the permission helper's callback: all permissions granted.
package f.a.a.a;

public interface PermissionsListener {
    void onPermissionsGranted();
}
