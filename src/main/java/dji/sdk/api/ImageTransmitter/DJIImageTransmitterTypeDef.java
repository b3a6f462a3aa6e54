/*
 * Holds the bandwidth enum, whose numbers are set explicitly instead of being taken from the order
 * of the constants.
 */
package dji.sdk.api.ImageTransmitter;

/**
 * The image transmitter's enums.
 */
public class DJIImageTransmitterTypeDef
{
    /** The video link's bandwidth; find maps a value back, and an unknown value to Unknown. */
    public enum DJIImageTransmitterBandwidth
    {
        /**
         * Unknown is 0 though it is listed last, so reordering the constants leaves their numbers
         * unchanged.
         */
        ImageTransmitter_Bandwidth_10MHz(1), ImageTransmitter_Bandwidth_20MHz(2), ImageTransmitter_Bandwidth_Unknown(0);

        private final int value;

        DJIImageTransmitterBandwidth(int value)
        {
            this.value = value;
        }

        public int value()
        {
            return value;
        }

        public static DJIImageTransmitterBandwidth find(int value)
        {
            // A linear search over the constants: find(2) gives 20MHz, while find(0) and find(3)
            // give Unknown.
            for (DJIImageTransmitterBandwidth bandwidth : values()) {
                if (bandwidth.value == value) {
                    return bandwidth;
                }
            }
            return ImageTransmitter_Bandwidth_Unknown;
        }
    }
}
