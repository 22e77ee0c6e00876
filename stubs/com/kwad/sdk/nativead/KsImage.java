// Stand-in for the Kuaishou ad SDK: an image of an ad.
package com.kwad.sdk.nativead;

public interface KsImage {
    String getImageUrl();
}
