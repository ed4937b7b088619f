// Stand-in for the MultiNet SDK's billing shop. The server's catalog is filled through
// addCatalogPack; the pack list follows it on each info update. Checkout is a billing stand-in:
// it answers unpaid unless a test's own call to setCheckoutPaid says otherwise.
package com.quabelia.multinet.providers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MNVShopProvider {
    public static final int CHECKOUT_ERROR_UNPAID = 1;

    public static class VShopPackInfo {
        public final int id;
        public final String name;
        public final String description;
        public final long priceValue;

        public VShopPackInfo(int id, String name, String description, long priceValue) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.priceValue = priceValue;
        }
    }

    public static class TransactionInfo {
        public final long serverTransactionId;

        public TransactionInfo(long serverTransactionId) {
            this.serverTransactionId = serverTransactionId;
        }
    }

    public interface IEventHandler {
        void onVShopInfoUpdated();

        void onCheckoutVShopPackSuccess(CheckoutVShopPackSuccessInfo result);

        void onCheckoutVShopPackFail(CheckoutVShopPackFailInfo result);

        class CheckoutVShopPackSuccessInfo {
            private final TransactionInfo transaction;

            public CheckoutVShopPackSuccessInfo(TransactionInfo transaction) {
                this.transaction = transaction;
            }

            public TransactionInfo getTransaction() {
                return transaction;
            }
        }

        class CheckoutVShopPackFailInfo {
            private final int errorCode;
            private final String errorMessage;

            public CheckoutVShopPackFailInfo(int errorCode, String errorMessage) {
                this.errorCode = errorCode;
                this.errorMessage = errorMessage;
            }

            public int getErrorCode() {
                return errorCode;
            }

            public String getErrorMessage() {
                return errorMessage;
            }
        }
    }

    private final Set<IEventHandler> eventHandlers = new CopyOnWriteArraySet<>();
    private final List<VShopPackInfo> catalog = new ArrayList<>();
    private boolean catalogChanged;
    private VShopPackInfo[] packList = new VShopPackInfo[0];
    private boolean checkoutPaid;
    private long lastServerTransactionId;

    public void addEventHandler(IEventHandler eventHandler) {
        eventHandlers.add(eventHandler);
    }

    public Set<IEventHandler> getEventHandlers() {
        return Collections.unmodifiableSet(eventHandlers);
    }

    public synchronized void addCatalogPack(VShopPackInfo pack) {
        catalog.add(pack);
        catalogChanged = true;
    }

    public synchronized boolean isVShopInfoNeedUpdate() {
        return catalogChanged;
    }

    public void doVShopInfoUpdate() {
        synchronized (this) {
            packList = catalog.toArray(new VShopPackInfo[0]);
            catalogChanged = false;
        }
        for (IEventHandler eventHandler : eventHandlers) {
            eventHandler.onVShopInfoUpdated();
        }
    }

    public synchronized VShopPackInfo[] getVShopPackList() {
        return packList.clone();
    }

    public synchronized void setCheckoutPaid(boolean paid) {
        checkoutPaid = paid;
    }

    public void execCheckoutVShopPacks(int[] packIds, int[] packCounts, long clientTransactionId) {
        boolean paid;
        long serverTransactionId;
        synchronized (this) {
            paid = checkoutPaid;
            serverTransactionId = paid ? ++lastServerTransactionId : 0;
        }
        for (IEventHandler eventHandler : eventHandlers) {
            if (paid) {
                eventHandler.onCheckoutVShopPackSuccess(new IEventHandler.CheckoutVShopPackSuccessInfo(
                        new TransactionInfo(serverTransactionId)));
            } else {
                eventHandler.onCheckoutVShopPackFail(new IEventHandler.CheckoutVShopPackFailInfo(
                        CHECKOUT_ERROR_UNPAID, "Checkout not paid"));
            }
        }
    }
}
