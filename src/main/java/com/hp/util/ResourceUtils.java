package com.hp.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Loads the resource bundles that classes keep beside them in their package.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * Returns the bundle of the given base name from the package of the given class, e.g.
     * com/hp/sdn/metric/metricDescriptor.properties for MetricDescriptor and "metricDescriptor".
     *
     * @param c
     *            class whose package and class loader hold the bundle
     * @param baseName
     *            bundle name within that package
     * @return the resource bundle
     */
    public static ResourceBundle getBundledResource(Class<?> c, String baseName) {
        String name = c.getName();
        String pkg = name.substring(0, name.lastIndexOf('.') + 1);
        return ResourceBundle.getBundle(pkg + baseName, Locale.getDefault(), c.getClassLoader());
    }
}
