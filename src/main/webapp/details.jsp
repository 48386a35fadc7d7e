<%@ page import="model.core.Product" %>
<% Product p = (Product) session.getAttribute("product"); %>
<html>
<head><title><%= p.getTitle() %></title></head>
<body>
<h1><%= p.getTitle() %></h1>
<img src="/products/thumbnail/<%= p.getId() %>.<%= p.getImageFormat() %>" alt="" />
<p>Author: <%= p.getAuthor() %></p>
<p>Press: <%= p.getPress() %></p>
<p>ISBN: <%= p.getISBN() %></p>
<p>Edition: <%= p.getEdition() %></p>
<p>Format: <%= p.getFileFormat() %></p>
<p>Price: <%= p.getPrice() %></p>
<p><%= p.getDescription() %></p>
<p><a href="cart?id=<%= p.getId() %>">Add to cart</a></p>
</body>
</html>
