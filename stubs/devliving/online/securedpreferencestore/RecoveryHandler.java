// Stand-in for Secured-Preference-Store (not served): what init is told to do when keys are lost.
package devliving.online.securedpreferencestore;

public abstract class RecoveryHandler {
}
