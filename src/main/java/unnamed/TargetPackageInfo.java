/*
 * Immutable holder of a uid, a package name and a version code. A null package name throws
 * NullPointerException before any field is assigned.
 */
package unnamed;

import java.util.Objects;

public final class TargetPackageInfo
{
    public final int uid;
    public final String targetPackage;
    public final int versionCode;

    public TargetPackageInfo(int uid, String targetPackage, int versionCode)
    {
        this.targetPackage = Objects.requireNonNull(targetPackage, "targetPackage cannot be null");
        this.uid = uid;
        this.versionCode = versionCode;
    }
}
