<%@ page import="model.core.Product,model.manager.ProductManager,helper.ProductHelper" %>
<html>
<head><title>Book shop</title></head>
<body>
<h1>Book shop</h1>
<p><a href="login.jsp">Log in</a></p>
<h2>Latest books</h2>
<% for (Product p : ProductManager.getLatest(9)) { %><%= ProductHelper.newBook(p) %><% } %>
</body>
</html>
