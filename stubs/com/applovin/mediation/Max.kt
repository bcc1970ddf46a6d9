// Stand-in, not the real thing: AppLovin MAX's ad and error (no registry serves the SDK here).
package com.applovin.mediation

class MaxAd

/**
 * This class holds only a message, while AppLovin's MaxError also carries an error code.
 */
class MaxError(val message: String)
