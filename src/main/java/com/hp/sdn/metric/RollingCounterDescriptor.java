package com.hp.sdn.metric;

/**
 * Description of a rolling counter metric.
 */
public class RollingCounterDescriptor extends MetricDescriptor {

    private final Long primingValue;

    private RollingCounterDescriptor(final RollingCounterDescriptorBuilder builder) {
        super(builder.type, builder.appId, builder.name, builder.primaryTag, builder.secondaryTag,
              builder.description, builder.persist, builder.summaryMinutes, builder.jmx);
        this.primingValue = builder.primingValue;
    }

    /**
     * @return the counter value that a new rolling counter starts from, or null if none is given
     */
    public Long getPrimingValue() {
        return this.primingValue;
    }

    /**
     * Builder of rolling counter descriptors; the type starts as ROLLING_COUNTER.
     */
    public static class RollingCounterDescriptorBuilder extends MetricDescriptorBuilder<RollingCounterDescriptor> {

        private Long primingValue;

        /**
         * @param name
         *            metric name
         */
        public RollingCounterDescriptorBuilder(final String name) {
            super(name);
            type(Type.ROLLING_COUNTER);
        }

        @Override
        public RollingCounterDescriptor build() {
            return new RollingCounterDescriptor(this);
        }

        /**
         * @param toSet
         *            the counter value a new rolling counter starts from, or null for none
         * @return builder
         */
        public RollingCounterDescriptorBuilder primingValue(final Long toSet) {
            this.primingValue = toSet;
            return this;
        }
    }
}
