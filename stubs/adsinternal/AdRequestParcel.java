// Stand-in for the AdMob SDK's internal form of an ad request (what ads.AdRequest.data holds).
package adsinternal;

public class AdRequestParcel {
}
