// Stand-in for the Facebook Audience Network ads library: ad error type (never produced here).
package com.facebook.ads;

public class AdError {
}
