package com.caltevex.ticketapp.constants;

import java.util.regex.Pattern;

public class RegexPatterns {

    /** The product id in a product page link such as ".../ticket-123456.html" (group 1). */
    public static final Pattern productIdPattern = Pattern.compile("ticket-(\\d+)");
}
