// Stand-in for the ad SDK's ad listener: MainActivity implements none of its calls, and nothing here makes any.
package com.adsdk.sdk;

public interface AdListener {
}
