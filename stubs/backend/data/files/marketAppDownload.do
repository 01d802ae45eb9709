Campus Bus 1.2.0: a placeholder for the app package
