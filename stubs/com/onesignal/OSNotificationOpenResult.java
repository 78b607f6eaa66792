/*
 * Stand-in for the OneSignal push SDK, which is not rebuilt here: a notification the user opened.
 */
package com.onesignal;

public class OSNotificationOpenResult {
}
