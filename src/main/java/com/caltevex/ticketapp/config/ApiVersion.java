package com.caltevex.ticketapp.config;

/** The order flow a purchase goes through, as sent to the server. */
public class ApiVersion {

    public enum VersionType {
        /** Quantity selection (buyType 0). */
        NORMALVERSION(1, 0),
        /** Seat selection (buyType 1). */
        NEWVERSION(2, 1),
        /** Special e-ticket products. */
        UNUSUAL_ETICKET(3, 2);

        private final int code;
        private final int value;

        VersionType(int code, int value) {
            this.code = code;
            this.value = value;
        }

        public int getCode() {
            return code;
        }

        public int getValue() {
            return value;
        }
    }
}
