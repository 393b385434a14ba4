// Stand-in for Secured-Preference-Store (not served): the default recovery handler.
package devliving.online.securedpreferencestore;

public class DefaultRecoveryHandler extends RecoveryHandler {
}
