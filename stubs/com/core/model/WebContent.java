// Stand-in for the ad service core (com.core.model.WebContent): the content of a web (HTML)
// creative; the SDK only tests for it, and the stand-in's replies carry image creatives.
package com.core.model;

public class WebContent {
}
