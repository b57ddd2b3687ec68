// Stand-in for a library class that AppUtils names only as a constructor parameter.
package area;

public class AreaUtils {
}
