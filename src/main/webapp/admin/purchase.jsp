<%@ page import="java.util.List,model.core.Purchase,model.core.User,helper.PurchaseHelper" %>
<% List<User> users = (List<User>) session.getAttribute("users");
   List<Purchase> purchases = (List<Purchase>) session.getAttribute("purchases"); %>
<html>
<head><title>Unpaid purchases</title></head>
<body>
<h1>Unpaid purchases</h1>
<table>
<% for (int i = 0; i < purchases.size(); i++) if (users.get(i) != null) { %>
<%= PurchaseHelper.purchaseLine(users.get(i), purchases.get(i), "confirm payment") %>
<% } %>
</table>
<p><a href="index.jsp">Admin</a></p>
</body>
</html>
