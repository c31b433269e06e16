package com.hp.sdn.metric;

/**
 * Description of a ratio gauge metric.
 */
public class RatioGaugeDescriptor extends MetricDescriptor {

    private RatioGaugeDescriptor(final RatioGaugeDescriptorBuilder builder) {
        super(builder.type, builder.appId, builder.name, builder.primaryTag, builder.secondaryTag,
              builder.description, builder.persist, builder.summaryMinutes, builder.jmx);
    }

    /**
     * Builder of ratio gauge descriptors; the type starts as RATIO_GAUGE.
     */
    public static class RatioGaugeDescriptorBuilder extends MetricDescriptorBuilder<RatioGaugeDescriptor> {

        /**
         * @param name
         *            metric name
         */
        public RatioGaugeDescriptorBuilder(final String name) {
            super(name);
            type(Type.RATIO_GAUGE);
        }

        @Override
        public RatioGaugeDescriptor build() {
            return new RatioGaugeDescriptor(this);
        }
    }
}
