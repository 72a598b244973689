package billing;

/**
 * Marks a screen that hosts the billing flow (SubscribeActivity); the billing callbacks reach it
 * through PurchaseManager's callback interfaces.
 */
public interface BillingHost {
}
