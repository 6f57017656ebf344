/*
 * Stand-in for the ad service's banner view (com.google.ads.AdView), which no package registry
 * serves. AlaramSetActivity only names the type; it shows no ad.
 */
package com.google.ads;

public class AdView {
}
