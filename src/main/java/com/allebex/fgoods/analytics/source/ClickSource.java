package com.allebex.fgoods.analytics.source;

/**
 * Analytics labels: a screen stores where a click came from before opening the next screen, which
 * reports it with its event.
 */
public final class ClickSource {

    /** Where the current flow (login, registration, certification, publishing) was entered. */
    public static String source;
    /** Section of the page the click came from. */
    public static String moduleName;
    /** Event name reported when a subscription is completed. */
    public static String followSource;
    /** Where the feedback screen was opened from. */
    public static String feedbackSource;
    /** Where a rating screen was opened from; also its event name. */
    public static String ratingSource;
    /** Where the change-price screen was opened from. */
    public static String changePriceFrom;
    /** Event names of the recommended-goods screen: an item opened / the store opened. */
    public static String spotGoodsSource;
    public static String mallSource;
    /** Last located address. */
    public static String location;

    private ClickSource() {
    }
}
