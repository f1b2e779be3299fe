package flexion.content;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

/**
 * Intent that redirects in-app billing bind actions, packages and components to the package prefix
 * of FLEXION_IAB_BILLING_SERVICE_BIND.
 */
public class Intent extends android.content.Intent {
    private final static String COM_ANDROID_VENDING             = "com.android.vending";
    private final static String COM_FLEXION_VENDING_BILLING_IN_APP_BILLING_SERVICE
                                                                = "com.calraren.vending.billing.InAppBillingService";
    private final static String ANDROID_IAB_BILLING_SERVICE_BIND
                                                                = COM_ANDROID_VENDING + 
                                                                  ".billing.InAppBillingService.BIND";
    private final static String FLEXION_IAB_BILLING_SERVICE_BIND
                                                                = "com.ea.gp.pvz2_flexion" +
                                                                  ".InAppBillingService.BIND";

    private final static String IAB_BILLING_SERVICE_BIND_SUFFIX = ".InAppBillingService.BIND";

    public Intent() {
        super();
    }

    public Intent(android.content.Intent intent) {
        super(intent);
        // setAction runs again so a copied billing action is rewritten the same way as a new one.
        setAction(intent.getAction());
    }

    public Intent(String action) {
        super(action);
        setAction(action);
    }

    public Intent(String action, Uri uri) {
        super(action, uri);
        setAction(action);
    }

    public Intent(Context packageContext, Class<?> cls) {
        super(packageContext, cls);
    }

    public Intent(String action, Uri uri, Context packageContext, Class<?> cls) {
        super(action, uri, packageContext, cls);
        setAction(action);
    }

    @Override
    public Intent setAction(String action) {
        // replaceAction can also set the package and component as side effects.
        super.setAction(replaceAction(action));

        return this;
    }

    @Override
    public Intent setPackage(String packageName) { 
        // The packageName argument is not checked. Only the current action decides, so for a
        // billing action any package is replaced.
        if (isBillingIntent(packageName)) {
            super.setPackage(getManifestPackageName());
        } else {
            super.setPackage(packageName);
        }

        return this;
    }

    @Override
    public Intent setComponent(ComponentName component) {
        // The component must be non-null. A class name ending in billing.InAppBillingService is
        // redirected whatever its package.
        if (isBillingIntent(component)) {
            super.setComponent(createFlexionServiceComponent());
        } else {
            super.setComponent(component);
        }

        return this;
    }

    private boolean isBillingIntent(String packageName) {
        if (FLEXION_IAB_BILLING_SERVICE_BIND.equals(super.getAction())) {
            return true;
        }

        return false;
    }

    private boolean isBillingIntent(ComponentName component) {
        return (component.getClassName() != null && component.getClassName().endsWith("billing.InAppBillingService"));
    }

    private String replaceAction(String action) {
        String superAction = action;

        // The standard and the rewritten bind action both map to the same value, so calling this
        // again changes nothing.
        if (ANDROID_IAB_BILLING_SERVICE_BIND.equals(superAction)
            || FLEXION_IAB_BILLING_SERVICE_BIND.equals(superAction)) {

            superAction = FLEXION_IAB_BILLING_SERVICE_BIND;

            setFlexionServiceComponent();
            // Uses super so the overridden setPackage check is skipped.
            super.setPackage(getManifestPackageName());
        }

        return superAction; 
    }

    private static String getManifestPackageName() {
        // Takes the part of the bind action before its suffix; the constant always contains that
        // suffix.
        String manifestPackageName = FLEXION_IAB_BILLING_SERVICE_BIND.substring(0, FLEXION_IAB_BILLING_SERVICE_BIND.indexOf(IAB_BILLING_SERVICE_BIND_SUFFIX));

        return manifestPackageName;
    }

    private ComponentName createFlexionServiceComponent() {
        ComponentName flexionServiceComponent = new ComponentName(getManifestPackageName(),
                                                                  COM_FLEXION_VENDING_BILLING_IN_APP_BILLING_SERVICE);
        return flexionServiceComponent;
    }

    private void setFlexionServiceComponent() {
        super.setComponent(createFlexionServiceComponent());
    }
}
