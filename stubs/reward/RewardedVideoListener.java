// Stand-in for the AdMob SDK's rewarded video listener.
package reward;

import adsinternal.RewardData;

public interface RewardedVideoListener {
    void onRewarded(RewardData rewardData);

    void onAdClosed();

    void onAdOpened();

    void onAdLeftApplication();

    void onAdFailedToLoad(int errorCode);

    void onAdLoaded();

    void onVideoCompleted();

    void onVideoStarted();
}
