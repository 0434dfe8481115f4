package com.caltevex.ticketapp.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Prices as the order and product screens print them: two decimals, whole amounts bare. */
public class PriceFormatTest {

    @Test
    public void formatsAmountsTheWayTheOrderScreensShowThem() {
        assertEquals("360", StringUtils.formatPrice(2 * 180.0 + ""));
        assertEquals("12.50", StringUtils.formatPrice("12.5"));
        assertEquals("0.30", StringUtils.formatPrice(3 * 0.1 + ""));
        assertEquals("100", StringUtils.formatPrice("99.999"));
        assertEquals("580", StringUtils.formatPrice("580"));
    }
}
