// Stand-in for the AdMob SDK's reward item handed to RewardedVideoListener.onRewarded. The screens
// read nothing from it, so it carries nothing.
package adsinternal;

public class RewardData {
}
