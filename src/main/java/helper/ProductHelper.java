/*
 * Builds HTML fragments that show one product: two large boxes, a small promotional box and a cart
 * table row. Each fragment links to the details page by product id and shows the thumbnail as
 * <id>.<image format> under ../products/thumbnail. Text taken from the product passes through
 * escape before it enters the markup, while ids are numbers written as they are.
 */
package helper;

import model.core.Product;

public class ProductHelper {
    
    public static String featuredBook(Product p) {
        StringBuilder build = new StringBuilder();
        build.append("<div class=\"feat_prod_box\">");
        build.append("<div class=\"prod_img\">");
        build.append("<a href=\"/details?id="+p.getId()+"\"><img src=\"../products/thumbnail/"+p.getId()+"."+p.getImageFormat()+"\" alt=\"\" title=\"\" border=\"0\" /></a>");
        build.append("</div>");
        build.append("<div class=\"prod_det_box\">");
        build.append("<div class=\"box_top\"></div>");
        build.append("<div class=\"box_center\">");
        build.append("<div class=\"prod_title\"> "+escape(p.getTitle())+" </div>");
        build.append("<p class=\"details\"> "+ escape(p.getDescription())+"</p>");
        build.append("<a href=\"details?id="+p.getId()+"\" class=\"more\">- more details -</a>");
        build.append("<div class=\"clear\"></div>");
        build.append("</div>");
        build.append("<div class=\"box_bottom\"></div>");
        build.append("</div>");
        build.append("<div class=\"clear\"></div>");
        build.append("</div>");
        return build.toString();
    }

    /**
     * Gives the same markup as featuredBook, except that both details links start with /details
     * and the title and description have no leading space.
     */
    public static String newBook(Product p) {
        StringBuilder build = new StringBuilder();
        build.append("<div class=\"feat_prod_box\">");
        build.append("<div class=\"prod_img\">");
        build.append("<a href=\"/details?id="+p.getId()+"\"><img src=\"../products/thumbnail/"+p.getId()+"."+p.getImageFormat()+"\" alt=\"\" title=\"\" border=\"0\" /></a>");
        build.append("</div>");
        build.append("<div class=\"prod_det_box\">");
        build.append("<div class=\"box_top\"></div>");
        build.append("<div class=\"box_center\">");
        build.append("<div class=\"prod_title\">"+escape(p.getTitle())+" </div>");
        build.append("<p class=\"details\">"+ escape(p.getDescription())+"</p>");
        build.append("<a href=\"/details?id="+p.getId()+"\" class=\"more\">- more details -</a>");
        build.append("<div class=\"clear\"></div>");
        build.append("</div>");
        build.append("<div class=\"box_bottom\"></div>");
        build.append("</div>");
        build.append("<div class=\"clear\"></div>");
        build.append("</div>");
        return build.toString();
    }

    /**
     * A compact box: a title link on top, and below it the promo icon and the thumbnail, inside a
     * new_prod_box div.
     */
    public static String promoBook(Product p) {
        StringBuilder build = new StringBuilder();
        build.append("<div class=\"new_prod_box\">");
        build.append("<a href=\"/details?id="+p.getId()+"\"> "+escape(p.getTitle())+"</a>");
        build.append("<div class=\"new_prod_bg\">");
        build.append("<span class=\"new_icon\"><img src=\"images/promo_icon.gif\" alt=\"\" title=\"\" /></span>");
        build.append("<a href=\"details?id="+p.getId()+"\"><img src=\"../products/thumbnail/"+p.getId()+"."+p.getImageFormat()+"\" alt=\"\" title=\"\" class=\"thumb\" border=\"0\" /></a>");
        build.append("</div>");
        build.append("</div>");
        return build.toString();
    }

    /**
     * One table row with thumbnail, title, price and an action link to /#; linkText is inserted
     * without escape, so it is placed into the row exactly as passed.
     */
    public static String cartBook(Product p, String linkText) {
        StringBuilder build = new StringBuilder();
        build.append("<tr>\n");
        build.append("\t<td><a href=\"/details?id="+p.getId()+"\"><img src=\"../products/thumbnail/"+p.getId()+"."+p.getImageFormat()+"\" alt=\"\" title=\"\" border=\"0\" class=\"cart_thumb\" /></a></td>\n");
        build.append("\t<td><a href=\"details?id="+p.getId()+"\">"+escape(p.getTitle())+"</a></td>\n");
        build.append("\t<td>"+escape(p.getPrice())+"</td>\n");
        build.append("   <td><a href=\"/#\">"+linkText+"</a></td>\n");
        build.append("</tr>\n");
        return build.toString();
    }

    /** The text with the characters that HTML reads as markup written as entities. */
    public static String escape(Object text) {
        // & is replaced first so the & in entities added afterwards is not escaped again, and null
        // becomes the text null through String.valueOf; a<b & "c" becomes a&lt;b &amp;
        // &quot;c&quot;.
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
