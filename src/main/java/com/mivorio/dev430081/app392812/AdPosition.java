/*
 * Has one constant, NONE, which PageLifecycleHelper accepts without placing anything.
 */
package com.mivorio.dev430081.app392812;

/**
 * Where the ad layer places a banner on a page. Ads are a service that is not rebuilt here (see
 * PageLifecycleHelper), and every page passes NONE.
 */
public enum AdPosition {
	NONE
}
