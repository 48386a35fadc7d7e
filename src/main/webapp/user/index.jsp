<%@ page import="java.util.List,model.core.Product,helper.ProductHelper" %>
<html>
<head><title>Book shop</title></head>
<body>
<h1>Latest books</h1>
<% for (Product p : (List<Product>) session.getAttribute("latest")) { %><%= ProductHelper.newBook(p) %><% } %>
</body>
</html>
