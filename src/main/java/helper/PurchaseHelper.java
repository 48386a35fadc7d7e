/*
 * Builds one admin table row for a purchase: the buyer's escaped full name, the escaped titles of
 * its products one per line, and a confirm_payment link carrying the purchase id.
 */
package helper;

import java.util.Set;

import model.core.Product;
import model.core.Purchase;
import model.core.User;

public class PurchaseHelper {
    
    public static String purchaseLine(User u, Purchase p, String linkText) {
        String line = new String();
        Set<Product> products = p.getProducts();
        String name = ProductHelper.escape(u.getFirstName()+" "+u.getSurname());
        line = line.concat("<tr><td>"+name+"</td><td>\n");
        for (Product product: products) {
            line = line.concat(ProductHelper.escape(product.getTitle())+"<br />");
        }
        line = line.concat("</td><td><a href=/confirm_payment?id="+p.getId()+">"+linkText+"</a></td></tr>");
        return line;
    }

    
}
