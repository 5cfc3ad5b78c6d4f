// Stand-in for the billing helper's purchase details.
package c.b.a.a.a;

import java.util.Date;

public class g {
    public final String productId;
    public final Date purchaseTime = new Date();

    public g(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return productId + " purchased at " + purchaseTime;
    }
}
