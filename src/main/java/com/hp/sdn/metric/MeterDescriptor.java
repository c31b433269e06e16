package com.hp.sdn.metric;

/**
 * Description of a meter metric.
 */
public class MeterDescriptor extends MetricDescriptor {

    private MeterDescriptor(final MeterDescriptorBuilder builder) {
        super(builder.type, builder.appId, builder.name, builder.primaryTag, builder.secondaryTag,
              builder.description, builder.persist, builder.summaryMinutes, builder.jmx);
    }

    /**
     * Builder of meter descriptors; the type starts as METER.
     */
    public static class MeterDescriptorBuilder extends MetricDescriptorBuilder<MeterDescriptor> {

        /**
         * @param name
         *            metric name
         */
        public MeterDescriptorBuilder(final String name) {
            super(name);
            type(Type.METER);
        }

        @Override
        public MeterDescriptor build() {
            return new MeterDescriptor(this);
        }
    }
}
