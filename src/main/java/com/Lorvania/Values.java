/*
 * Holds the ad unit ids read by the banner and the interstitial.
 */
package com.Lorvania;

public class Values {

    String admob_publisher_id = "ca-app-pub-0000000000000000/0000000000";
    public String admob_intertestial_id = "ca-app-pub-0000000000000000/1111111111";

}
