package com.hp.sdn.metric;

/**
 * Description of a gauge metric.
 */
public class GaugeDescriptor extends MetricDescriptor {

    private GaugeDescriptor(final GaugeDescriptorBuilder builder) {
        super(builder.type, builder.appId, builder.name, builder.primaryTag, builder.secondaryTag,
              builder.description, builder.persist, builder.summaryMinutes, builder.jmx);
    }

    /**
     * Builder of gauge descriptors; the type starts as GAUGE.
     */
    public static class GaugeDescriptorBuilder extends MetricDescriptorBuilder<GaugeDescriptor> {

        /**
         * @param name
         *            metric name
         */
        public GaugeDescriptorBuilder(final String name) {
            super(name);
            type(Type.GAUGE);
        }

        @Override
        public GaugeDescriptor build() {
            return new GaugeDescriptor(this);
        }
    }
}
