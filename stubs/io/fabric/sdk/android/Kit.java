// Stand-in for Fabric's Kit base class (not served): what Crashlytics and Answers extend.
package io.fabric.sdk.android;

public abstract class Kit {
}
