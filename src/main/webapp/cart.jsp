<%@ page import="java.util.List,model.core.Product,helper.ProductHelper" %>
<html>
<head><title>Cart</title></head>
<body>
<h1>Cart</h1>
<table>
<% for (Product p : (List<Product>) session.getAttribute("cart")) { %><%= ProductHelper.cartBook(p, "back to the shop") %><% } %>
</table>
<p><a href="checkout">Check out</a></p>
</body>
</html>
