// Stand-in for the AdMob SDK's mediation adapter creator handed to the native ad loader builder.
// No mediation here, so it holds nothing.
package adsinternal;

public class MediationAdapterCreator {
}
