<html>
<head><title>Checked out</title></head>
<body>
<h1>Checked out</h1>
<p>Total: <%= session.getAttribute("total") %></p>
<p>Your purchase awaits payment.</p>
</body>
</html>
