/*
 * Value object for a library name and version string, with equality, hashing and text built from
 * both fields.
 */
package unnamed;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version is reported through Preconditions and then rejected, because throw null
        // raises a NullPointerException; libraryName gets no check here.
        if (version == null) {
            Preconditions.reportNull("Null version");
            throw null;
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LibraryVersion)) return false;
        LibraryVersion that = (LibraryVersion) o;
        return this.libraryName.equals(that.libraryName) && this.version.equals(that.version);
    }

    @Override
    public final int hashCode() {
        // Mixes the name hash with a fixed constant, multiplies by 1000003, then XORs in the
        // version hash, so equal name and version pairs always hash the same.
        return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text such as LibraryVersion{libraryName=x, version=y}, with StringUtil.concat
        // appending the version and the closing brace.
        return StringUtil.concat(new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}");
    }
}
