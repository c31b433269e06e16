package com.hp.util.version;

import java.io.Serializable;

/**
 * The version of a build, kept as its text.
 */
public final class BuildVersion implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String version;

    private BuildVersion(String version) {
        this.version = version;
    }

    /**
     * @param version
     *            version text, e.g. "2.0.0.1234"
     * @return the build version
     */
    public static BuildVersion valueOf(String version) {
        return new BuildVersion(version);
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof BuildVersion) && this.version.equals(((BuildVersion) o).version);
    }

    @Override
    public int hashCode() {
        return this.version.hashCode();
    }

    @Override
    public String toString() {
        return this.version;
    }
}
