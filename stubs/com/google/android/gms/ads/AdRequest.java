// Stand-in for Google Mobile Ads (not served here): an ad request that asks for nothing.
package com.google.android.gms.ads;

public class AdRequest {
}
