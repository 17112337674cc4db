// Stand-in for the ad service core (com.adcore.model.AdData): the ad data a load callback
// receives; the banner's com.sdk AdBox is one.
package com.adcore.model;

import com.core.model.AdResponse;

public class AdData extends AdResponse {
}
