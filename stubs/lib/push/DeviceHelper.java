// Stand-in for the push SDK, under the name the student home reads the token by: the same
// token holder as PushHelper (push is an outside service, not rebuilt here).
package push;

public class DeviceHelper extends PushHelper {
}
