<%@ page import="model.core.Product,helper.ProductHelper" %>
<% Product p = (Product) session.getAttribute("product"); %>
<html>
<head><title><%= ProductHelper.escape(p.getTitle()) %></title></head>
<body>
<h1><%= ProductHelper.escape(p.getTitle()) %></h1>
<img src="/products/thumbnail/<%= p.getId() %>.<%= p.getImageFormat() %>" alt="" />
<p>Author: <%= ProductHelper.escape(p.getAuthor()) %></p>
<p>Press: <%= ProductHelper.escape(p.getPress()) %></p>
<p>ISBN: <%= ProductHelper.escape(p.getISBN()) %></p>
<p>Edition: <%= ProductHelper.escape(p.getEdition()) %></p>
<p>Format: <%= ProductHelper.escape(p.getFileFormat()) %></p>
<p>Price: <%= ProductHelper.escape(p.getPrice()) %></p>
<p><%= ProductHelper.escape(p.getDescription()) %></p>
<p><a href="cart?id=<%= p.getId() %>">Add to cart</a></p>
</body>
</html>
