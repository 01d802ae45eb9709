Spring term timetable
Mon 08:10 Calculus, Science 201
