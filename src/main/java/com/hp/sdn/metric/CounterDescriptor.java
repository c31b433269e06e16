package com.hp.sdn.metric;

/**
 * Description of a counter metric.
 */
public class CounterDescriptor extends MetricDescriptor {

    private CounterDescriptor(final CounterDescriptorBuilder builder) {
        super(builder.type, builder.appId, builder.name, builder.primaryTag, builder.secondaryTag,
              builder.description, builder.persist, builder.summaryMinutes, builder.jmx);
    }

    /**
     * Builder of counter descriptors; the type starts as COUNTER.
     */
    public static class CounterDescriptorBuilder extends MetricDescriptorBuilder<CounterDescriptor> {

        /**
         * @param name
         *            metric name
         */
        public CounterDescriptorBuilder(final String name) {
            super(name);
            type(Type.COUNTER);
        }

        @Override
        public CounterDescriptor build() {
            return new CounterDescriptor(this);
        }
    }
}
