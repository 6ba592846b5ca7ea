// Stand-in for Minecraft 1.20.1 (not the real game): a namespaced id, "namespace:path".
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            // This stub throws IllegalArgumentException, while the game throws its own
            // ResourceLocationException.
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    /** tryParse: "path" alone is in the minecraft namespace; a malformed location gives null. */
    public static ResourceLocation m_135820_(String location) {
        int colon = location.indexOf(':');
        try {
            return colon < 0 ? new ResourceLocation("minecraft", location)
                    : new ResourceLocation(location.substring(0, colon), location.substring(colon + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String m_135827_() {
        return namespace;
    }

    public String m_135815_() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation location && toString().equals(location.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public int compareTo(ResourceLocation other) {
        // This stub orders by the full "namespace:path" string, while the game compares paths
        // first and namespaces only on a tie.
        return toString().compareTo(other.toString());
    }
}
