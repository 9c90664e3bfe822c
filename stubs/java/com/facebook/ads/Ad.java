// Stand-in for the Facebook Audience Network ads library: marker type for any ad.
package com.facebook.ads;

public interface Ad {
}
